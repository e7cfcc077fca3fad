package au.com.selvitor.apisdkcreator.httpclient

import arrow.core.Either
import kotlin.reflect.KClass

/**
 * Gives back a function that turns unstructured data into an instance of cls.
 */
interface GenericClassUnmarshaller {
    suspend operator fun <T : Any> invoke(cls: KClass<T>): suspend (UnstructuredData) -> Either<SdkError, T>
}
