package app.scoped;

import inject.InstanceProvider;

/** Marker interface for providers that {@link ScopedProvider} can wrap. */
public interface DelegateProvider<T> extends InstanceProvider<T> {}
