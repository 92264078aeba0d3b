/*
 * Singleton zero-argument function whose a() returns System.currentTimeMillis() boxed as a Long;
 * the constructor arguments name that method and its JVM descriptor ()J.
 */
package app.auth;

public final class CurrentTimeMillisFunction extends F4.h implements E4.a_2 {
    public static final CurrentTimeMillisFunction CURRENT_TIME_MILLIS = new CurrentTimeMillisFunction(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    @Override
    public final Object a() {
        return Long.valueOf(System.currentTimeMillis());
    }

    public CurrentTimeMillisFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

}
