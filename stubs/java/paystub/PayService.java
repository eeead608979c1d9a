// A plain stand-in for the Alipay/WeChat payment SDKs, which are not served; it answers unpaid unless a test's own call sets it paid.
package paystub;

public class PayService {

	private static boolean paid = false;

	/** channel "alipay" or "wxpay"; orderIds comma separated; returns whether the payment went through */
	public static boolean pay(String channel, String orderIds, int amountFen) {
		// Ignores all three arguments; the result is only the flag that setPaid last stored.
		return paid;
	}

	/** for tests only */
	public static void setPaid(boolean value) {
		paid = value;
	}
}
