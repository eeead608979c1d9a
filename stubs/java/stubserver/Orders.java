// Stand-in for the app's backend: member orders (checkout, lists, receipt) and the shops' shipping.
package stubserver;

import com.bc.hytx.model.Member;
import com.bc.hytx.model.MemberAddress;
import com.bc.hytx.model.MemberOrder;
import com.bc.hytx.model.MemberOrderProduct;
import com.bc.hytx.model.Shop;
import com.google.gson.reflect.TypeToken;
import stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static stubserver.StubServer.err;

final class Orders {
	interface States { boolean ok(int state); }

	static void register(final StubServer s) {
		s.route("memberorder/addMemberOrder", r -> add(s, r));
		s.route("memberorder/getMemberOrderNumOfMember", r ->
				Collections.singletonMap("memberOrderNum", of(s, r.l("memberId"), st -> true).size()));
		s.route("memberorder/listUnpaidMemberOrdersOfMember", r -> list(s, r, st -> st == 0));
		s.route("memberorder/listProcessMemberOrdersOfMember", r -> list(s, r, st -> st == 1 || st == 2));
		s.route("memberorder/listFinishedMemberOrdersOfMember", r -> list(s, r, st -> st == 8));
		s.route("memberorder/modifyMemberOrderFinished", r -> {
			MemberOrder o = find(s, r.l("memberOrderId"));
			if (o == null || o.getState() != 2) return err(-99, "确认收货失败");
			o.setState((short) 8);
			return err(0, "确认收货成功");
		});
	}

	static List<MemberOrder> of(StubServer s, long memberId, States f) {
		List<MemberOrder> l = new ArrayList<MemberOrder>();
		for (MemberOrder o : s.orders) if (o.getMemberId() == memberId && f.ok(o.getState())) l.add(0, o);
		return l;
	}

	static Object list(StubServer s, Req r, States f) { return StubServer.page(of(s, r.l("memberId"), f), r); }

	static MemberOrder find(StubServer s, long id) {
		for (MemberOrder o : s.orders) if (o.getOrderId() == id) return o;
		return null;
	}

	static boolean ship(StubServer s, long id) {
		MemberOrder o = find(s, id);
		if (o == null || o.getState() != 1) return false;
		o.setState((short) 2);
		return true;
	}

	/**
	 * memberId, memberAddressId, payType (1 on delivery, 2 alipay, 3 wechat), memberOrderJson (List of MemberOrder, one
	 * per shop). New orders are recorded (state 1 on delivery, else 0) and their coinAmount taken off the member;
	 * an order that has an orderId already is an unpaid one being paid. Answers the recorded orders.
	 */
	static Object add(StubServer s, Req r) {
		Member m = s.member(r.l("memberId"));
		short payType = (short) r.i("payType");
		List<MemberOrder> in = StubServer.GSON.fromJson(r.s("memberOrderJson"), new TypeToken<List<MemberOrder>>() {}.getType());
		if (m == null || in == null || in.isEmpty() || payType < 1 || payType > 3) return err(-99, "下单失败");
		int coins = 0;
		boolean fresh = false;
		for (MemberOrder o : in) {
			if (o.getOrderId() == 0) {
				coins += o.getCoinAmount();
				fresh = true;
				if (o.getMemberOrderProducts() == null || o.getMemberOrderProducts().isEmpty()) return err(-99, "订单无商品");
			} else {
				MemberOrder old = find(s, o.getOrderId());
				if (old == null || old.getMemberId() != m.getMemberId() || old.getState() != 0) return err(-99, "订单不能支付");
			}
		}
		MemberAddress a = null;
		for (MemberAddress x : s.addressesOf(m.getMemberId())) if (x.getMemberAddressId() == r.l("memberAddressId")) a = x;
		if (fresh && a == null) return err(-99, "收货地址不存在");
		if (coins > m.getCoinNum()) return err(-16, "金币不足");
		m.setCoinNum(m.getCoinNum() - coins);
		List<MemberOrder> out = new ArrayList<MemberOrder>();
		for (MemberOrder o : in) {
			if (o.getOrderId() != 0) {
				o = find(s, o.getOrderId());
			} else {
				o.setOrderId(s.id());
				o.setMemberId(m.getMemberId());
				o.setCreatedTimestamp(StubServer.now());
				o.setMemberAddressId(a.getMemberAddressId());
				o.setReceiverName(a.getReceiverName());
				o.setReceiverMobile(a.getMobilePhone());
				o.setReceiveAddress(a.getProvince() + a.getCity() + a.getDistrictName() + a.getAddress());
				Shop sh = s.shop(o.getShopId());
				if (sh != null) o.setShopName(sh.getShopName());
				int total = 0, num = 0;
				for (MemberOrderProduct p : o.getMemberOrderProducts()) {
					p.setMemberOrderProductId(s.id());
					p.setMemberOrderId(o.getOrderId());
					p.setCheckFlag(false);
					total += p.getSinglePrice() * p.getProductNum();
					num += p.getProductNum();
				}
				o.setTotalAmount(total);
				o.setDealNum(num);
				o.setPayedAmount(total - o.getCoinAmount() * 100);
				o.setCheckFlag(false);
				o.setState((short) 0);
				s.orders.add(o);
				Messages.send(s, m.getMemberId(), "订单已提交", "您在" + o.getShopName() + "的订单已提交，订单号：" + o.getOrderId(),
						String.valueOf(o.getOrderId()));
			}
			o.setPayType(payType);
			if (payType == 1) o.setState((short) 1);
			out.add(o);
		}
		return out;
	}
}
