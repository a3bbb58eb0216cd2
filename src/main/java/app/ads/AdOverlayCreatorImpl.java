/*
 * Obtains an ad overlay for an activity through a remotely loaded creator. getRemoteInterface
 * turns the creator's binder into an AdOverlayCreator. createOverlay fetches that creator for the
 * activity, passes it the wrapped activity, and converts the binder it returns into an
 * AdOverlayListener in the same way. Any failure ends in null, so callers must handle a null
 * overlay.
 */
package app.ads;

import android.app.Activity;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.owhE.TabkrCDu;

import logging.AdLog;

import dynamic.ObjectWrapper;
import dynamic.ObjectWrappers;
import dynamic.RemoteCreator;

public final class AdOverlayCreatorImpl extends RemoteCreator {
    public AdOverlayCreatorImpl() {
        super("com.google.android.gms.ads.AdOverlayCreatorImpl");
    }

    @Override
    protected final Object getRemoteInterface(IBinder binder) {
        AdOverlayCreator creator;
        if (binder == null) {
            creator = null;
        } else {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator");
            if (local instanceof AdOverlayCreator) {
                creator = (AdOverlayCreator) local;
            } else {
                creator = new AdOverlayCreatorProxy(binder);
            }
        }

        return creator;
    }

    public final AdOverlayListener createOverlay(Activity activity) {
        String tag = TabkrCDu.BKgd;

        try {
            // keeps the RemoteException handler valid when no call below declares it
            if (false) {
                throw (RemoteException) null;
            }
            AdOverlayListener overlay = null;
            ObjectWrapper wrappedActivity = ObjectWrappers.wrap(activity);
            AdOverlayCreator creator = (AdOverlayCreator) this.getRemoteCreatorInstance(activity);
            IBinder binder = creator.createAdOverlay(wrappedActivity);
            // If the creator returns no binder, there is no overlay, and null comes back without
            // any log entry.
            if (binder == null) {
                return overlay;
            } else {
                // Same resolution as getRemoteInterface: use the same-process object if there is
                // one, otherwise wrap the binder in AdOverlayProxy.
                IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
                if (local instanceof AdOverlayListener) {
                    overlay = (AdOverlayListener) local;
                } else {
                    overlay = new AdOverlayProxy(binder);
                }

                return overlay;
            }
        } catch (RemoteException e) {
            // A failed remote call and a failure to load the creator are both logged at info level
            // with the same tag, and both lead to the null return below.
            AdLog.info(tag, e);
        } catch (RemoteCreatorException e) {
            AdLog.info(tag, e);
        }

        return null;
    }
}
