package lansabex.com.bigteaapp.utils.address;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import lansabex.com.bigteaapp.modules.authentication.model.AddressEntry;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * The region table bundled as assets/areas.json (level 1 province, 2 city, 3 district).
 */
public final class AddressData {

    private AddressData() {
    }

    /**
     * Every entry of the table; null when the file cannot be read.
     */
    public static List<AddressEntry> loadProvinces(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("areas.json"), "UTF-8")) {
            return new Gson().fromJson(reader, new TypeToken<List<AddressEntry>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The provinces (level 1) of the table.
     */
    public static List<AddressEntry> loadCities(List<AddressEntry> all) {
        return filter(all, 1, 0, 0);
    }

    /**
     * The cities (level 2) of one province.
     */
    public static List<AddressEntry> loadDistricts(List<AddressEntry> all, int sheng) {
        return filter(all, 2, sheng, 0);
    }

    static List<AddressEntry> filter(List<AddressEntry> all, int level, int sheng, int di) {
        if (all == null) {
            return null;
        }
        List<AddressEntry> result = new ArrayList<>();
        for (AddressEntry e : all) {
            if (e.getLevel() == level && (sheng == 0 || e.getSheng() == sheng) && (di == 0 || e.getDi() == di)) {
                result.add(e);
            }
        }
        return result;
    }
}
