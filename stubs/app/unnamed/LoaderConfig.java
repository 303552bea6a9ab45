/*
 * Stand-in for a part of the ad service (its refresh and native-ad loading), which is not rebuilt
 * here: the loader's configuration, handed on from loader to loader.
 */
package unnamed;

final class LoaderConfig {
}
