/*
 * Picks a DexInstaller by platform release: API 23, 24, 25 and 26 each get their own class, API 27
 * gets one only on a final release, and every other case, including 27 previews and releases above
 * 27, falls back to DefaultDexInstaller.
 */
package cynenex.core;

import android.os.Build;

public abstract class StrategyFactory {
    public static DexInstaller createStrategy() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt != 23) {
            if (sdkInt != 24) {
                if (sdkInt != 25) {
                    if (sdkInt != 26) {
                        // PREVIEW_SDK_INT is 0 on a final release, so a developer preview
                        // reporting 27 drops through to the default.
                        if (sdkInt == 27 && Build.VERSION.PREVIEW_SDK_INT == 0) {
                            return new DexInstallerV27();
                        }
                    } else {
                        return new DexInstallerV26();
                    }
                } else {
                    return new DexInstallerV25();
                }
            } else {
                return new DexInstallerV24();
            }
        } else {
            return new DexInstallerV23();
        }
        return new DefaultDexInstaller();
    }
}
