/*
 * Stand-in for a part of the ad service (its refresh and native-ad loading), which is not rebuilt
 * here: the builder of the service's SDK info, handed on from loader to loader.
 */
package unnamed;

final class SdkInfoBuilder {
}
