/*
 * Video controller that only stores and returns a VideoEventCallbacks object; every playback and
 * query method throws RemoteException. The callbacks field is volatile, and set and get both hold
 * the same lock, so a thread reading the callbacks sees the latest set.
 */
package app.ads;

import android.os.RemoteException;

import client.AdVideoControllerStub;
import client.VideoEventCallbacks;

public final class StubVideoController extends AdVideoControllerStub {
    private volatile VideoEventCallbacks callback;
    private final Object lock = new Object();

    @Override
    public final boolean isClickToExpandEnabled() throws RemoteException {
        // No video state exists here, so each query answers with a RemoteException rather than a
        // value.
        throw new RemoteException();
    }

    @Override
    public final void setVideoEventCallbacks(VideoEventCallbacks callbacks) {
        synchronized (this.lock) {
            // Replaces any earlier callbacks; null clears them, and the getter then returns null.
            this.callback = callbacks;
        }
    }

    @Override
    public final void mute(boolean z) throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final float getAspectRatio() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final float getCurrentTime() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final VideoEventCallbacks getVideoEventCallbacks() {
        VideoEventCallbacks callbacks;
        synchronized (this.lock) {
            // The field is copied under the lock and returned after the lock is released.
            callbacks = this.callback;
        }
        return callbacks;
    }

    @Override
    public final int getPlaybackState() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final float getDuration() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void play() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void pause() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean isMuted() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void stop() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean isCustomControlsEnabled() throws RemoteException {
        throw new RemoteException();
    }
}
