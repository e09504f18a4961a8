/*
 * Collects request parameters in a Builder's map and turns them into a JSON object string, which
 * is passed through AesUtils.encrypt before it is returned.
 */
package lansabex.com.bigteaapp.utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json参数构造
 *
 */

public class JsonParams {
    private Builder builder;

    public JsonParams(Builder builder) {
        // Keeps the builder itself, so params added to it after build() still appear in toJson.
        this.builder = builder;
    }

    public String toJson(){
        JSONObject jsonObject = new JSONObject();
        // HashMap order decides the key order in the JSON; any entry that JSONObject rejects is
        // printed and left out.
        for(Map.Entry<String, Object> entry:builder.getParams().entrySet()){
            try {
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String json = jsonObject.toString();
        return AesUtils.encrypt(json);
    }

    public static class Builder{
        private Map<String,Object> params = new HashMap<>();

        public Map<String,Object> getParams() {
            return params;
        }

        public void setParams(Map<String,Object> params) {
            this.params = params;
        }

        /**
         * A repeated key replaces the earlier value.
         */
        public Builder addParam(String key, Object value){
            this.params.put(key,value);
            return this;
        }

        public JsonParams build(){
            JsonParams jsonParams = new JsonParams(this);
            return jsonParams;
        }
    }
}
