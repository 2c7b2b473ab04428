/*
 * Backend stand-in (the app's own server can't be had): one domain's actions. BackendServer
 * makes one of each module it lists and calls register once, after the shared seed is loaded; a
 * module registers its action keys there and loads its own seed file (BackendServer.readSeed).
 */
package com.ixrofen.server;

import java.io.IOException;

public interface ActionModule {

	void register(ActionRegistry registry, BackendServer server) throws IOException;
}
