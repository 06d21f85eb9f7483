package core.base.app.asset;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

/**
 * Finds the files of the game assets. Assets of a type other than Internal are looked up through
 * the resolver set here (by default their own file type); a file not found there is read from the
 * app's own assets, so installed content overlays what ships with the app.
 */
public class AssetResolvers {

    private static FileHandleResolver resolver;

    public static void setResolver(FileHandleResolver resolver) {
        AssetResolvers.resolver = resolver;
    }

    public static FileHandle resolve(String name, Files.FileType type) {
        if (type == Files.FileType.Internal) {
            return Gdx.files.internal(name);
        }
        FileHandle file = resolver != null ? resolver.resolve(name) : Gdx.files.getFileHandle(name, type);
        return file.exists() ? file : Gdx.files.internal(name);
    }
}
