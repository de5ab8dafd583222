// Stand-in for APICloud (com.uzmap.pkg.uzcore.uzmodule), a service SDK: the context of a module call; the program only keeps it, so it carries nothing here.
package com.uzmap.pkg.uzcore.uzmodule;

public class UZModuleContext {
}
