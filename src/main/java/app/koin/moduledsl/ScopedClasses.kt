package app.koin.moduledsl

import koin.definition.Definition
import koin.definition.keyOf
import kotlin.reflect.KClass
import org.koin.core.annotation.KoinInternalApi

/**
 * Adds [classes] to the definition's types and saves a mapping to the definition under each class's key.
 */
@OptIn(KoinInternalApi::class)
fun Definition<*>.registerClasses(classes: Array<KClass<*>>): Definition<*> {
    // Appends to the existing types rather than replacing them.
    factory.beanDefinition.secondaryTypes = factory.beanDefinition.secondaryTypes + classes
    classes.forEach {
        val key = keyOf(it, factory.beanDefinition.qualifier, factory.beanDefinition.scopeQualifier)
        module.mappings[key] = factory
    }
    // Returns the receiver so calls can be chained.
    return this
}
