package gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperStore() {

    /**
     * * Map<String, Map<String, GateKeeper>>
     * * outer key: appID
     * * inner key: gate keeper name
     * * value: GateKeeper (includes the gate keeper name (again) and value (true / false)
     */
    private val storage: ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>> =
        ConcurrentHashMap()

    fun getGateKeepers(appId: String): List<GateKeeper>? {
        // Null means nothing was saved for this app; an empty save gives an empty list.
        val gkMap = storage[appId] ?: return null
        return gkMap.map { it.value } //Map<String, GateKeeper>
    }

    fun saveGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        // A fresh map replaces the old one whole, so names missing from the new list vanish;
        // duplicate names keep the last.
        val gkMap: ConcurrentHashMap<String, GateKeeper> =
            ConcurrentHashMap()
        gateKeeperList.forEach { gateKeeper ->
            gkMap[gateKeeper.name] = gateKeeper
        }
        storage[appId] = gkMap
    }
}
