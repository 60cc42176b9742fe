// Stand-in for FML's @Mod and @EventBusSubscriber.
package net.neoforged.fml.common

import net.neoforged.api.distmarker.Dist

@Retention(AnnotationRetention.RUNTIME) annotation class Mod(val value: String)

@Retention(AnnotationRetention.RUNTIME) annotation class EventBusSubscriber(val modid: String, val value: Array<Dist>)
