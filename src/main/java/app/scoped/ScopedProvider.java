package app.scoped;

import inject.InstanceProvider;

/** A delegating, scoped wrapper for another provider. */
@SuppressWarnings("TypeParameterUnusedInFormals")
public final class ScopedProvider<T> implements InstanceProvider<T> {
  public static final Object UNSET = new Object();

  /** Returns {@code delegate} if it is already scoped, otherwise wraps it in a scoped provider. */
  public static <T> InstanceProvider<T> of(DelegateProvider<T> delegate) {
    // The cast through Object is needed because DelegateProvider and ScopedProvider are unrelated
    // types, so a direct instanceof would not compile.
    if (((Object) delegate) instanceof ScopedProvider) {
      return delegate;
    }
    ScopedProvider<T> provider = new ScopedProvider<T>();
    provider.cachedValue = UNSET;
    provider.delegate = delegate;
    return provider;
  }

  // `cachedValue` and `delegate` are not final because they are cleared out
  // after `cachedValue` is set, which essentially makes ScopedProvider
  // stateless. The clearing of `delegate` is an optimization to potentially
  // make the larger object graph eligible for garbage collection. Note that it
  // is possible for multiple threads to observe `cachedValue` as
  // uninitialized, but only one will ever get to initialize it. Once a thread
  // initializes `cachedValue`, no other threads can initialize it.
  public volatile Object cachedValue;
  public volatile DelegateProvider<T> delegate;

  @SuppressWarnings("unchecked")
  @Override
  public final T get() {
    Object cached = cachedValue;
    // Double-checked locking: the unlocked volatile read is the fast path once a value is stored;
    // the lock is taken only while cachedValue is still UNSET.
    if (cached == UNSET) {
      synchronized (this) {
        cached = cachedValue;
        if (cached == UNSET) {
          T returnValue = delegate.get();
          // Re-read after delegate.get(): the lock is reentrant, so a recursive get() on this
          // thread may already have stored a value. The same instance is accepted; a different one
          // throws.
          Object cachedBeforeSet = cachedValue;
          if (cachedBeforeSet != UNSET && cachedBeforeSet != returnValue) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning "
                    + "different results: "
                    + cachedBeforeSet
                    + " & "
                    + returnValue
                    + ". This is likely due to a "
                    + "circular dependency.");
          }
          cached = returnValue;
          cachedValue = cached;
          // Safe to null because cachedValue is no longer UNSET, so no later call reaches
          // delegate.get().
          delegate = null; // allow garbage collection now that it isn't used
        }
      }
    }
    return (T) cached;
  }
}
