package ru.cyvatix.core.debug;

import java.util.List;

/**
 * Object containing metainformation about search request
 */
public class MetaInf {

    /**
     * May be null when the response has no gates.
     */
    public List<GateDebugInfo> gates;

    public List<GateDebugInfo> getGates() {
        return gates;
    }
}
