/*
 * Declares an Android activity that inherits all its Flutter hosting behavior unchanged from
 * FlutterActivity.
 */
package com.dalvovel

import io.flutter.embedding.android.FlutterActivity

class MainActivity: FlutterActivity()
