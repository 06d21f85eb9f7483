package com.obmebex.gdx.io.persistent.property;

import core.base.app.service.Services;

/**
 * A value kept in the local storage under a key: read at construction (the default when nothing,
 * or another version, is stored) and written by {@link #save()}. It is stored as itself (the value
 * with its version), so a storage can also read it back as a PersistentProperty.
 */
public class PersistentProperty<T> {

    private T data;
    private String key;
    private String version;

    private PersistentProperty() {
    }

    @SuppressWarnings("unchecked")
    public PersistentProperty(T defaultValue, String key, String version) {
        this.key = key;
        this.version = version;
        PersistentProperty<T> stored = Services.localStorage.read(key, PersistentProperty.class);
        this.data = stored != null && version.equals(stored.version) ? stored.data : defaultValue;
    }

    public T getData() {
        return data;
    }

    public void save() {
        Services.localStorage.save(key, this);
    }
}
