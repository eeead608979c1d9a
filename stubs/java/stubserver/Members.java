// Stand-in for the app's backend: members, SMS codes, passwords, portrait, daily signs, addresses, feedback.
package stubserver;

import com.bc.hytx.model.Member;
import com.bc.hytx.model.MemberAddress;
import com.bc.hytx.model.MemberSign;
import stubserver.StubServer.Req;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.err;
import static stubserver.StubServer.md5;

final class Members {
	static final int SIGN_COINS = 2;
	static final String PARTNER = "partnerYOUR_PARTNER_ID";

	static void register(final StubServer s) {
		s.route("member/login", r -> login(s, r));
		s.route("member/register", r -> registerMember(s, r));
		s.route("member/sendRegistSmsCode", r -> sms(s, r.args[0], true));
		s.route("member/sendResetPwdSmsCode", r -> sms(s, r.args[0], false));
		s.route("member/resetPassword", r -> resetPassword(s, r));
		s.route("member/modifyPassword", r -> modifyPassword(s, r));
		s.route("member/getMemberDetail", r -> {
			Member m = s.member(r.arg(0));
			return m == null ? err(-6, "用户不存在") : m;
		});
		s.route("member/modifyMemberPortrait", r -> portrait(s, r));
		s.route("member/addMemberSign", r -> sign(s, r.arg(0)));
		s.route("member/listMemberSign", r -> {
			List<MemberSign> l = new ArrayList<MemberSign>();
			for (MemberSign g : s.signs) if (g.getMemberId() == r.l("memberId")) l.add(g);
			return StubServer.page(l, r);
		});
		s.route("member/listMemberAddress", r -> s.addressesOf(r.l("memberId")));
		s.route("member/addMemberAddress", r -> saveAddress(s, r, false));
		s.route("member/modifyMemberAddress", r -> saveAddress(s, r, true));
		s.route("member/setAddressAsUsual", r -> {
			MemberAddress a = address(s, r.l("memberAddressId"));
			if (a == null || a.getMemberId() != r.l("memberId")) return err(-99, "地址不存在");
			makeUsual(s, a);
			return err(0, "设置成功");
		});
		s.route("member/removeMemberAddress", r -> {
			MemberAddress a = address(s, r.arg(0));
			if (a == null) return err(-99, "地址不存在");
			s.addresses.remove(a);
			return err(0, "删除成功");
		});
		s.route("member/getUsualAddress", r -> {
			for (MemberAddress a : s.addressesOf(r.arg(0))) if (a.getUsual() == 1) return a;
			return err(-6, "无默认地址");
		});
		s.route("member/getMemberAddress", r -> {
			MemberAddress a = address(s, r.arg(0));
			return a == null ? err(-6, "地址不存在") : a;
		});
		s.route("feedback/addFeedback", r -> {
			if (r.s("feedbackQuestion").isEmpty()) return err(-99, "反馈内容为空");
			s.feedbacks.add(new HashMap<String, String>(r.p));
			return err(0, "提交成功");
		});
	}

	static Object login(StubServer s, Req r) {
		String phone = r.s("telephone"), pwd = r.s("memberPwd");
		if (phone.isEmpty() || pwd.isEmpty()) return err(-99, "账号或密码为空");
		Member m = s.memberByPhone(phone);
		if (m == null) return err(-1, "账号不存在");
		if (!m.getMemberPwd().equals(md5(pwd))) return err(-2, "密码错误");
		return m;
	}

	static Object registerMember(StubServer s, Req r) {
		String phone = r.s("telephone"), pwd = r.s("memberPwd"), name = r.s("memberName");
		if (phone.isEmpty() || pwd.isEmpty() || name.isEmpty()) return err(-99, "信息不全");
		if (s.memberByPhone(phone) != null) return err(-3, "账号已存在");
		if (!code(s, phone, r)) return err(-5, "验证码错误");
		Member m = new Member();
		m.setMemberId(s.id());
		m.setMobile(phone);
		m.setMemberName(name);
		m.setMemberPwd(md5(pwd));
		s.d.members.add(m);
		return err(0, "注册成功");
	}

	/** The SMS stand-in: a 6-digit code, logged and kept for StubServer.lastSmsCode; the reply does not carry it. */
	static Object sms(StubServer s, String phone, boolean register) {
		Member m = s.memberByPhone(phone);
		if (register && m != null) return err(-3, "账号已存在");
		if (!register && m == null) return err(-1, "账号不存在");
		String code = String.format("%06d", s.rnd.nextInt(1000000));
		s.sms.put(phone, code);
		System.out.println("[stub sms] to " + phone + ": " + code);
		Map<String, String> o = new HashMap<String, String>();
		o.put("telephone", phone);
		return o;
	}

	/** Whether the request carries the code last sent to this phone; a matching code is used up. */
	static boolean code(StubServer s, String phone, Req r) {
		String code = s.sms.get(phone);
		if (code == null || !code.equals(r.s("verifyCode"))) return false;
		s.sms.remove(phone);
		return true;
	}

	static Object resetPassword(StubServer s, Req r) {
		String phone = r.s("telephone"), pwd = r.p.get("newPassword");
		Member m = s.memberByPhone(phone);
		if (m == null) return err(-1, "账号不存在");
		if (pwd == null || pwd.isEmpty()) return err(-99, "新密码为空");
		if (!md5("telephone" + phone + "newPwd" + pwd + PARTNER).toUpperCase().equals(r.s("sign"))) return err(-4, "签名错误");
		if (!code(s, phone, r)) return err(-5, "验证码错误");
		m.setMemberPwd(md5(pwd));
		return err(0, "重置成功");
	}

	static Object modifyPassword(StubServer s, Req r) {
		Member m = s.member(r.l("memberId"));
		if (m == null) return err(-99, "用户不存在");
		if (!m.getMemberPwd().equals(md5(r.p.containsKey("oldPassword") ? r.p.get("oldPassword") : ""))) return err(-2, "原密码错误");
		String pwd = r.p.get("newPassword");
		if (pwd == null || pwd.isEmpty()) return err(-99, "新密码为空");
		m.setMemberPwd(md5(pwd));
		return err(0, "修改成功");
	}

	static Object portrait(StubServer s, Req r) {
		Member m = s.member(r.l("memberId"));
		byte[] b = r.files.get("portrait");
		if (m == null || b == null || b.length == 0) return err(-99, "上传失败");
		s.portraits.put(m.getMemberId(), b);
		m.setPortrait("/stub/portrait/" + m.getMemberId() + ".png?v=" + s.id());
		return err(0, "上传成功");
	}

	static String day(long sec) { return new SimpleDateFormat("yyyyMMdd").format(new Date(sec * 1000)); }

	static Object sign(StubServer s, long memberId) {
		Member m = s.member(memberId);
		if (m == null) return err(-99, "用户不存在");
		String today = day(StubServer.now());
		for (MemberSign g : s.signs)
			if (g.getMemberId() == memberId && day(g.getCreatedTimestamp()).equals(today)) return err(-14, "今日已签到");
		if (m.getCoinNum() + SIGN_COINS > StubServer.COIN_LIMIT) return err(-15, "金币数已达到上限");
		MemberSign g = new MemberSign();
		g.setMemberSignId(s.id());
		g.setMemberId(memberId);
		g.setCoinNum(SIGN_COINS);
		g.setCreatedTimestamp(StubServer.now());
		s.signs.add(0, g);
		m.setCoinNum(m.getCoinNum() + SIGN_COINS);
		return err(0, "签到成功");
	}

	static MemberAddress address(StubServer s, long id) {
		for (MemberAddress a : s.addresses) if (a.getMemberAddressId() == id) return a;
		return null;
	}

	static void makeUsual(StubServer s, MemberAddress a) {
		for (MemberAddress o : s.addressesOf(a.getMemberId())) o.setUsual((short) 0);
		a.setUsual((short) 1);
	}

	static Object saveAddress(StubServer s, Req r, boolean modify) {
		MemberAddress a = StubServer.GSON.fromJson(r.s("memberAddressJson"), MemberAddress.class);
		if (a == null || s.member(a.getMemberId()) == null) return err(-99, "保存失败");
		if (modify) {
			MemberAddress old = address(s, a.getMemberAddressId());
			if (old == null || old.getMemberId() != a.getMemberId()) return err(-99, "地址不存在");
			s.addresses.set(s.addresses.indexOf(old), a);
		} else {
			a.setMemberAddressId(s.id());
			s.addresses.add(a);
		}
		if (a.getUsual() == 1 || s.addressesOf(a.getMemberId()).size() == 1) makeUsual(s, a);
		return err(0, "保存成功");
	}
}
