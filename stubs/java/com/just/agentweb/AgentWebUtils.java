// Stand-in for AgentWeb 4.x (com.just.agentweb): small IO helper.
package com.just.agentweb;

import java.io.Closeable;
import java.io.IOException;

public class AgentWebUtils {
    public static void closeIO(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
