package unnamed

import io.reactivex.rxjava3.functions.BiFunction

/**
 * Pairs the built media with the tasks of its playback.
 */
object ResultZipFunction : BiFunction<Any, Any, kotlin.Pair<Any, Any>> {
    override fun apply(media: Any, tasks: Any): kotlin.Pair<Any, Any> = media to tasks
}
