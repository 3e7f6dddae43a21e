/* Stand-in for Flutter's binary messenger (no Dart side here): only the type that method channels attach to. */
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
