// Stand-in for the app's backend: locations, ads, shops, shop categories and products (from stubs/data.json).
package stubserver;

import com.bc.hytx.model.Advertisement;
import com.bc.hytx.model.Shop;
import com.bc.hytx.model.ShopProduct;
import com.bc.hytx.model.ShopProductCategory;
import stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.err;
import static stubserver.StubServer.page;

final class Catalog {
	interface Filter { boolean ok(ShopProduct p); }

	static void register(final StubServer s) {
		s.route("location/listAllLocationsAsTree", r -> s.d.provinces);
		s.route("advertisement/listRandomActiveAds", r -> {
			List<Advertisement> l = new ArrayList<Advertisement>();
			for (Advertisement a : s.d.ads) if (a.getCityId() == r.arg(0) && a.getPosition() == r.arg(1)) l.add(a);
			Collections.shuffle(l, s.rnd);
			l = l.subList(0, Math.min(l.size(), (int) r.arg(2)));
			return l.isEmpty() ? err(-6, "无广告") : new ArrayList<Advertisement>(l);
		});
		s.route("advertisement/getShopProductForAppAd", r -> {
			ShopProduct p = s.product(r.arg(0));
			return p == null || p.getStockNum() <= 0 ? err(-6, "商品已下架") : p;
		});
		s.route("shop/listShopsForApp", r -> shops(s, r));
		s.route("shop/getShopDetail", r -> {
			Shop sh = s.shop(r.arg(0));
			return sh == null ? err(-6, "店铺不存在") : sh;
		});
		s.route("shop/listShopProductCategory", r -> {
			List<ShopProductCategory> l = new ArrayList<ShopProductCategory>();
			for (ShopProductCategory c : s.d.categories) if (c.getShopId() == r.l("shopId")) l.add(c);
			return l;
		});
		s.route("shopProduct/listProductForApp", r -> {
			final int city = s.cityId(r.s("cityName"));
			final String name = r.s("productNameLike");
			return products(s, r, p -> p.getCityId() == city && p.getProductName().contains(name));
		});
		s.route("shopProduct/listProductsOfShopForApp", r -> {
			final long shop = r.l("shopId"), cat = r.l("shopProductCategoryId");
			final boolean rec = r.i("isRecommand") == 1;
			return products(s, r, p -> p.getShopId() == shop && (rec ? p.getIsRecommand() == 1 : p.getShopProductCategoryId() == cat));
		});
		s.route("shopProduct/listApprovedShopProductWithCoinOfShopForFront", r -> {
			final long shop = r.l("shopId");
			return products(s, r, p -> p.getShopId() == shop && p.getCoinNum() > 0);
		});
		s.route("shopProduct/listApprovedShopProductWithCoinForFrontV2", r -> {
			final int city = s.cityId(r.s("cityName"));
			final String name = r.s("productNameLike"), shop = r.s("shopNameLike");
			return products(s, r, p -> p.getCityId() == city && p.getCoinNum() > 0
					&& p.getProductName().contains(name) && p.getShopName().contains(shop));
		});
		s.route("shopProduct/listApprovedShopProductForNewmember", r -> {
			final int city = s.cityId(r.s("cityName"));
			return products(s, r, p -> p.getCityId() == city && p.getProductType() != null && p.getProductType() == 1);
		});
	}

	static Object products(StubServer s, Req r, Filter f) {
		List<ShopProduct> l = new ArrayList<ShopProduct>();
		for (ShopProduct p : s.d.products) if (f.ok(p)) l.add(p);
		return page(l, r);
	}

	/** Shops by type and name; nearest to coordinateX (latitude) / coordinateY (longitude) first when given. */
	static Object shops(StubServer s, Req r) {
		String type = r.s("shopType"), name = r.s("shopNameLike");
		List<Shop> l = new ArrayList<Shop>();
		for (Shop sh : s.d.shops)
			if ((type.isEmpty() || sh.getShopType() == Integer.parseInt(type)) && sh.getShopName().contains(name)) l.add(sh);
		if (!r.s("coordinateX").isEmpty() && !r.s("coordinateY").isEmpty()) {
			final double x = Double.parseDouble(r.s("coordinateX")), y = Double.parseDouble(r.s("coordinateY"));
			Collections.sort(l, new Comparator<Shop>() {
				public int compare(Shop a, Shop b) { return Double.compare(dist(a, x, y), dist(b, x, y)); }
			});
		}
		return page(l, r);
	}

	static double dist(Shop sh, double lat, double lng) {
		double dx = (sh.getCoordinateY() - lng) * Math.cos(Math.toRadians(lat)), dy = sh.getCoordinateX() - lat;
		return dx * dx + dy * dy;
	}
}
