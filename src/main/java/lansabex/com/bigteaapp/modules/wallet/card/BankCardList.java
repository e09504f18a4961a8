/*
 * List of saved bank cards, each with an id, bank name, card type, card number and amount limits,
 * all strings.
 */
package lansabex.com.bigteaapp.modules.wallet.card;

import java.io.Serializable;
import java.util.List;

public class BankCardList {

    private List<BankCard> card_list;

    public List<BankCard> getCard_list() {
        return card_list;
    }

    /**
     * Serializable, so a chosen card can travel in an Intent extra.
     */
    public static class BankCard implements Serializable {

        private String card_id;
        private String bank_name;
        private String card_type;
        private String bank_card;
        /**
         * The limits stay strings; a caller checking an amount against them must parse both.
         */
        private String max_amount;
        private String min_amount;

        public String getCard_id() {
            return card_id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getCard_type() {
            return card_type;
        }

        public String getBank_card() {
            return bank_card;
        }

        public String getMax_amount() {
            return max_amount;
        }

        public String getMin_amount() {
            return min_amount;
        }
    }
}
