// Stand-in for R8's annotation of the same name, which no served package holds: only the members
// that the project's lambda classes set. It marks where a lambda's body lives and does nothing.
package com.android.tools.r8.annotations

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class LambdaMethod(val holder: String, val method: String, val proto: String)
