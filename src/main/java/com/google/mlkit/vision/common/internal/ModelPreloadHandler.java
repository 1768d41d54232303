/*
 * Serves two roles: as an OnFailureListener it logs preload failures, and as a ComponentFactory it
 * creates handlers from a component container. INSTANCE is the listener MobileVisionBase attaches
 * to its preload task; both instances are built in the static initializer.
 */
package com.google.mlkit.vision.common.internal;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class ModelPreloadHandler implements OnFailureListener, ComponentFactory {
    public static final ModelPreloadHandler INSTANCE;
    public static final ModelPreloadHandler ALT_INSTANCE;
    // The served MobileVisionBase keeps its logger private; preload failures are logged under its tag.
    public static final GmsLogger logger = new GmsLogger("MobileVisionBase", "");

    /**
     * Asks the container for every RequestXmlBuilder component; with an empty set it returns a
     * fresh handler, and with any element it throws ClassCastException.
     */
    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer adapterServiceComponentContainer) {
        Set dependencies = adapterServiceComponentContainer.setOf(Qualified.unqualified(RequestXmlBuilder.class));
        ModelPreloadHandler moduleProcessor = new ModelPreloadHandler();
        new HashMap<>();
        new HashMap<>();
        Iterator it = dependencies.iterator();
        if (it.hasNext()) {
            it.next().getClass();
            throw new ClassCastException();
        }
        return moduleProcessor;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        // Logs at error level under the MobileVisionBase tag and does not rethrow.
        ModelPreloadHandler.logger.e("MobileVisionBase", "Error preloading model resource", exc);
    }

    static {
        INSTANCE = new ModelPreloadHandler();
        ALT_INSTANCE = new ModelPreloadHandler();
    }
}
