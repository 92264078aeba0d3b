package app.bridge2;

import com.valvanor.desk.bridge.BridgeAppLockSensitiveAction$Companion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * The guarded action an app lock check is for. AppLockAuthContinuation names the same four as
 * AppLockAction (sendEmail, writeCalendar, useModelKey, openNotification).
 */
public enum BridgeAppLockSensitiveAction {
  desktopMailSend,
  desktopCalendarWrite,
  personalProviderKey,
  pushDeeplink;

  public static final BridgeAppLockSensitiveAction$Companion Companion = new BridgeAppLockSensitiveAction$Companion();
  public static final Object cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EnumSerializerSupplier(2));
}
