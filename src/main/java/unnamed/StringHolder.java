package unnamed;

import java.io.Serializable;

/**
 * 用作变量存取的桥梁类
 */

public class StringHolder implements Serializable {
    public String value = "";
    public StringHolder(String value) {
        this.value = value;
    }
}
