/*
 * Interns objects: getCachedOrNewObject returns the first stored object equal to o, storing o
 * itself when none is held.
 */
package ru.cyvatix.core.search.cache;

import androidx.annotation.NonNull;

import java.util.Map;

public abstract class BaseCache {

	@NonNull
	public <T> T getCachedOrNewObject(T o, Map<T, T> objectsCache) {
		T cachedO = objectsCache.get(o);
		if (cachedO == null) {
			objectsCache.put(o, o);
			return o;
		}
		return cachedO;
	}

	public final static int MEDIUM_CACHE_SIZE = 1024;
	public final static int LARGE_CACHE_SIZE = 1024 * 32;
}
