package com.multiboxing.lib.component;

import unnamed.IMultServerManager;

// Stand-in for the client side of the engine's server, which is not rebuilt here: no engine
// server runs, so the client is not connected and its server manager answers with no centres.
public class MultClientManager {
    private static final MultClientManager instance = new MultClientManager();
    private final IMultServerManager serverManager = new IMultServerManager.NullImpl();

    public static MultClientManager getInstance() {
        return instance;
    }

    public boolean isConnected() {
        return false;
    }

    public IMultServerManager getMultServerManager() {
        return serverManager;
    }

    public IMultServerManager getMultServerManagerWithProvider() {
        return serverManager;
    }
}
