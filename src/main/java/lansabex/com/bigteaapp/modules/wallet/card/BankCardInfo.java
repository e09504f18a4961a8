/*
 * Bank name and card type for one card, both read-only strings.
 */
package lansabex.com.bigteaapp.modules.wallet.card;

public class BankCardInfo {

    private String bank_name;
    private String card_type;

    public String getBank_name() {
        return bank_name;
    }

    public String getCard_type() {
        return card_type;
    }
}
