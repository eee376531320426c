// Stand-in for the JIAUtil in-app billing library (a billing service, not rebuilt here). Nothing is paid here: every
// purchase is answered as cancelled (2), unless a test's own call to answerPaid(true) lets it pay (1). It starts no
// activity of its own, so it takes no activity result.
package jp.j_o_e.lib.purchase;

import android.app.Activity;
import android.content.Intent;

public class JIAUtil {
	public interface JPurchaseFinishedListener {
		void onPurchaseFinished(int result, String message);
	}

	private static final JIAUtil instance = new JIAUtil();
	private static boolean paid = false;

	public static JIAUtil getInstance(Activity activity, String publicKey) {
		return instance;
	}

	public static void answerPaid(boolean pay) {
		paid = pay;
	}

	public void requestPurchasingConsume(String productId, JPurchaseFinishedListener listener) {
		listener.onPurchaseFinished(paid ? 1 : 2, productId);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
