/*
 * Builds java.nio.file exceptions from a file, a second file and a reason, and returns them
 * without throwing, so the caller decides when to throw.
 */
package retrofit2;

import java.nio.file.FileSystemException;
import java.nio.file.NoSuchFileException;

public final class FileExceptionFactory {

    public static FileSystemException newFileSystemException(String file, String other, String reason) {
        return new FileSystemException(file, other, reason);
    }

    /**
     * Takes the same arguments but builds the subclass that signals a missing file.
     */
    public static NoSuchFileException newNoSuchFileException(String file, String other, String reason) {
        return new NoSuchFileException(file, other, reason);
    }

    /** Intentionally empty. */
    public static void noOp() {

    }
}
