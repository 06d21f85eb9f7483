package core.engine.asset.audio;

/**
 * Gives the volume that a sound of the given name plays at (1.0 for full volume).
 */
public interface VolumeProvider {

    float getVolume(String name);
}
