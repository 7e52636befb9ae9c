// Stand-in for WeChat Pay and Alipay, outside payment services that are not rebuilt. It answers
// every payment as unpaid; only test code sets paid.
package stubs.outside;

public class PayService {
    public static boolean paid = false;

    public static boolean pay(String order) {
        return paid;
    }
}
