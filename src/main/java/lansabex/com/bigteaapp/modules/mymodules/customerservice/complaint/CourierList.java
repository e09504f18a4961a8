/*
 * Wraps a list of couriers, each pairing a name with a code. Only the nested Courier is
 * Serializable, and nothing in this file sets the fields.
 */
package lansabex.com.bigteaapp.modules.mymodules.customerservice.complaint;

import java.io.Serializable;
import java.util.List;

public class CourierList {

    private List<Courier> couriers;

    public List<Courier> getCouriers() {
        return couriers;
    }

    public static class Courier implements Serializable {

        private String courier_name;
        private String courier_code;

        public String getCourier_name() {
            return courier_name;
        }

        public String getCourier_code() {
            return courier_code;
        }
    }
}
