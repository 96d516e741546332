package unnamed

import java.nio.file.Path
import java.nio.file.Paths

public object RelativePathResolver {
    val currentDirectory: Path = Paths.get("")
    val parentDirectory: Path = Paths.get("..")

    /**
     * Computes [path] relative to [base], after normalizing both.
     *
     * @throws IllegalArgumentException if a leading ".." of the normalized [base]
     *   is not matched by a ".." in the normalized [path].
     */
    public fun relativeTo(path: Path, base: Path): Path {
        val absoluteBase = base.normalize()
        val absoluteThis = path.normalize()

        // Computed before validation, so relativize can throw first when one path is absolute and
        // the other is not.
        var resultPathInternal = absoluteBase.relativize(absoluteThis)

        // Only the shared prefix is scanned, e.g. base ../../a with path ../b checks two names and
        // throws on the second.
        val names = absoluteBase.nameCount.coerceAtMost(absoluteThis.nameCount)

        // Every leading ".." of the base must be matched by the path
        for (index in 0 until names) {
            val name = absoluteBase.getName(index)

            if (name != parentDirectory) {
                break
            }

            if (absoluteThis.getName(index) != parentDirectory) {
                throw IllegalArgumentException("Unable to compute relative path")
            }
        }

        // An empty base yields the normalized path itself, unless both are equal
        if (absoluteThis != absoluteBase && absoluteBase == currentDirectory) {
            return absoluteThis
        }

        // Additionally, there is an edge case here where the path when converted
        // to a string ends with the directory separator
        if (resultPathInternal.toString().endsWith(resultPathInternal.fileSystem.separator)) {
            val resultString = resultPathInternal.toString()

            // Strips exactly one trailing separator, e.g. "a/" becomes "a".
            resultPathInternal = resultPathInternal.fileSystem.getPath(
                resultString.dropLast(
                    resultPathInternal.fileSystem.separator.length
                )
            )
        }

        return resultPathInternal
    }
}
