package lansabex.com.bigteaapp.modules.setting.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable wrapper that carries an address list as one object. The list is stored by
 * reference, may be null, and its elements must also be serializable for serialization to succeed.
 */
public class ItemList implements Serializable {

    private List<AddressData.AddressBean> list;

    public ItemList(List<AddressData.AddressBean> itemList) {
        this.list = itemList;
    }

    public List<AddressData.AddressBean> getList() {
        return list;
    }

    public void setList(List<AddressData.AddressBean> list) {
        this.list = list;
    }


}
