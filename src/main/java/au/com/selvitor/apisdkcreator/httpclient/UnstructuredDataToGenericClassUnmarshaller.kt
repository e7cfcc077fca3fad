/*
 * Adapts GenericClassUnmarshaller to UnstructuredData by sending each body variant to a subclass
 * hook, so subclasses implement only string parsing.
 */
package au.com.selvitor.apisdkcreator.httpclient

import arrow.core.Either
import arrow.core.left
import kotlin.reflect.KClass

abstract class UnstructuredDataToGenericClassUnmarshaller: GenericClassUnmarshaller {
    override suspend operator fun <T : Any> invoke(cls: KClass<T>): suspend (UnstructuredData) -> Either<SdkError, T> {
        return {
            // Any variant other than String returns an illegal-state SdkError rather than
            // throwing.
            when (it) {
                is UnstructuredData.String -> unmarshallString(cls, it.data)
                else -> SdkError("illegal-state-error", "Unrecognised unstructured data type").left()
            }
        }
    }

    abstract suspend fun <T : Any> unmarshallString(cls: KClass<T>, data: String): Either<SdkError, T>
}
