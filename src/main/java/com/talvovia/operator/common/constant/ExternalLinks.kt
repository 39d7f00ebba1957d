package com.talvovia.operator.common.constant

/**
 * Constants for external links and contact information.
 */
object ExternalLinks {

    // Project Links
    const val GITHUB_PROJECT = "https://git.example/project"
    /**
     * Both links extend the GITHUB_PROJECT path, so moving the project means editing all three.
     */
    const val GITHUB_ISSUES = "https://git.example/project/issues"
    const val GITHUB_LICENSE = "https://git.example/project/blob/master/Lisence.md"

    // Contact
    const val CONTACT_EMAIL = "contact@mail.example"
}
