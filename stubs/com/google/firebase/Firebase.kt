/*
 * Stand-in for Firebase (com.google.firebase:firebase-common), which no registry here serves:
 * the entry point that the analytics stand-in hangs from.
 */
package com.google.firebase

object Firebase
