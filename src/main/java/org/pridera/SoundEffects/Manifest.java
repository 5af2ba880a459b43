/*
 * Holds the custom permission name as a string constant for code to reference.
 */
package org.pridera.SoundEffects;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "org.pridera.SoundEffects.permission.C2D_MESSAGE";
    }
}
