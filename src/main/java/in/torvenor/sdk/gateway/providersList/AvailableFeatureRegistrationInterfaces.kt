package `in`.torvenor.sdk.gateway.providersList

import `in`.torvenor.sdk.gateway.enums.ModuleType
import `in`.torvenor.sdk.gateway.interfaces.FeatureRegistrationInterface

/**
 * The optional native modules present in the app, by module type. This app ships none of them,
 * so every lookup answers null and the page falls back to its web flow (or the file chooser).
 */
object AvailableFeatureRegistrationInterfaces {
    private val modules: Map<ModuleType, FeatureRegistrationInterface> = emptyMap()

    fun getFeatureInterfaceForModuleType(moduleType: ModuleType): FeatureRegistrationInterface? = modules[moduleType]
}
