/*
 * Process-wide collector of per-gate debug statistics across searches, reached through a lazily
 * created singleton. addDebugStats appends each gate of a search's metadata after copying the
 * label of the search's gate with the same id. clearDebugStats replaces the list with a new empty
 * one.
 */
package ru.cyvatix.core.debug;

import java.util.ArrayList;
import java.util.List;

import ru.cyvatix.core.search.object.SearchData;

public class SearchDebug {

    public static SearchDebug instance;

    public List<GateDebugInfo> metaInfList = new ArrayList<>();

    public static SearchDebug getInstance() {
        if (instance == null) {
            synchronized (SearchDebug.class) {
                // Second null test inside the lock stops two threads that both passed the first
                // test from each creating an instance.
                if (instance == null)
                    instance = new SearchDebug();
            }
        }
        return instance;
    }

    public void addDebugStats(SearchData searchData) {
        MetaInf metaInf = searchData.getMetaInf();
        // A search without metadata or without a gate list adds nothing.
        if (metaInf != null && metaInf.getGates() != null) {
            for (GateDebugInfo gate : metaInf.getGates()) {
                gate.setLabel(searchData.getGateById(gate.getId()).getLabel());
                metaInfList.add(gate);
            }
        }
    }

    public void clearDebugStats() {
        metaInfList = new ArrayList<>();
    }

    public List<GateDebugInfo> getMetaData() {
        return metaInfList;
    }

    public boolean isContainsSearchMetaInf() {
        return !metaInfList.isEmpty();
    }
}
