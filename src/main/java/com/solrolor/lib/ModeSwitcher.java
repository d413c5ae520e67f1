package com.solrolor.lib;

// The display mode that picks between the current and the old texts and themes (2 = old).
public class ModeSwitcher {
    public static int mode = 0;
}
