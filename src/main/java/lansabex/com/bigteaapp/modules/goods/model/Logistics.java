/*
 * Holds one shipment's number, carrier, date and context line, plus a delivery list of TraceInfo
 * entries, each pairing a context text with its time. All values are strings, and the outer class
 * exposes only getters.
 */
package lansabex.com.bigteaapp.modules.goods.model;

import java.io.Serializable;
import java.util.List;

public class Logistics {

    private String logistics_num;
    private String logistics;
    private String logistics_date;
    private String context;
    private List<TraceInfo> delivery;

    public String getLogistics_num() {
        return logistics_num;
    }

    public String getLogistics() {
        return logistics;
    }

    public String getLogistics_date() {
        return logistics_date;
    }

    public String getContext() {
        return context;
    }

    public List<TraceInfo> getDelivery() {
        return delivery;
    }

    /**
     * This nested class is Serializable independently of Logistics, which is not.
     */
    public static class TraceInfo implements Serializable {

        private String context;
        private String time;

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
