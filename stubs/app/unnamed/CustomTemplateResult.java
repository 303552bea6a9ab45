/*
 * Stand-in for a part of the ad service (its refresh and native-ad loading), which is not rebuilt
 * here: a loaded custom-template ad.
 */
package unnamed;

final class CustomTemplateResult {
    final String templateId;

    CustomTemplateResult(String templateId) {
        this.templateId = templateId;
    }
}
