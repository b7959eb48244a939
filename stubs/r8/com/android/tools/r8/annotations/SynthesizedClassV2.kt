// Stand-in for R8's annotation of the same name, which no served package holds: only the members
// that the project's lambda classes set. It marks a class as synthesized and does nothing.
package com.android.tools.r8.annotations

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class SynthesizedClassV2(val apiLevel: Int, val kind: Int, val versionHash: String)
