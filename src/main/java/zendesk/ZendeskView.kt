/*
 * Builds a scrolling feedback form. The three text fields live in local saveable state, while the
 * category, submit progress and outcome come from the ZendeskBO passed in. A category choice goes
 * out at once as a SelectCategory intent, and the state brings the selection back. The typed
 * fields leave this view only when Send is tapped, inside a Submit intent. When state.hasSubmitted
 * is true, a success message replaces everything below the FAQ link.
 */
package zendesk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import feature.feedback.ZendeskBO
import feature.feedback.ZendeskCategory
import no.renrolor.yr.R
import support.ZendeskIntent
import yr.theme.YrTheme

/**
 * The feedback form: category, subject, e-mail and message; sends a ZendeskIntent.Submit and shows
 * the outcome from the state.
 */
@Composable
fun ZendeskView(
    state: ZendeskBO,
    onIntent: (ZendeskIntent) -> Unit,
    onQueryChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // rememberSaveable keeps the typed text across configuration changes such as rotation. The
    // text is not part of ZendeskBO, so the caller only sees it through Submit.
    var subject by rememberSaveable { mutableStateOf("") }
    var email by rememberSaveable { mutableStateOf("") }
    var description by rememberSaveable { mutableStateOf("") }
    // This is resolved during composition because stringResource is composable and cannot be
    // called inside the onClick lambda.
    val feedbackLink = stringResource(R.string.feedback_link)

    // The padding comes after verticalScroll, so the 16 dp belongs to the scrolled content and
    // moves with it.
    Column(
        modifier
            .fillMaxSize()
            .background(YrColors.colorBackgroundLower)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
    ) {
        Text(stringResource(R.string.feedback_title), style = YrTheme.typography.title)
        TextButton(onClick = { onQueryChange(feedbackLink) }) {
            Text(stringResource(R.string.feedback_introduction_faq), style = YrTheme.typography.body)
        }
        when {
            // hasSubmitted is checked first, so a success hides the form even if failedToSubmit is
            // also true.
            state.hasSubmitted -> Text(stringResource(R.string.feedback_success), style = YrTheme.typography.body)
            else -> {
                Text(stringResource(R.string.zendesk_set_category), style = YrTheme.typography.label)
                // The category list scrolls by itself, so it gets a bounded height inside this scrolling column.
                androidx.compose.foundation.layout.Box(Modifier.heightIn(max = 400.dp)) {
                    SelectZendeskCategoryView(
                        selectedCategory = state.selectedCategory,
                        onSelectCategory = { onIntent(ZendeskIntent.SelectCategory(it)) },
                    )
                }
                OutlinedTextField(
                    value = subject,
                    onValueChange = { subject = it },
                    label = { Text(stringResource(R.string.feedback_category)) },
                    modifier = Modifier.fillMaxWidth(),
                )
                OutlinedTextField(
                    value = email,
                    onValueChange = { email = it },
                    label = { Text(stringResource(R.string.feedback_email)) },
                    modifier = Modifier.fillMaxWidth(),
                )
                OutlinedTextField(
                    value = description,
                    onValueChange = { description = it },
                    label = { Text(stringResource(R.string.feedback_description)) },
                    modifier = Modifier.fillMaxWidth(),
                    minLines = 4,
                )
                // The error line shows while failedToSubmit holds. The fields keep their text, so
                // the same values can be sent again.
                if (state.failedToSubmit) {
                    Text(stringResource(R.string.feedback_error_could_not_create_request), color = YrColors.colorTextError)
                }
                // The button is enabled only when no submit is running, a category other than None
                // is chosen, and both email and description have non-blank text. The subject may
                // be empty. An email of only spaces keeps the button disabled, and no e-mail
                // format check happens here.
                Button(
                    onClick = { onIntent(ZendeskIntent.Submit(subject, email, description)) },
                    enabled = !state.isSubmitting && state.selectedCategory != ZendeskCategory.None &&
                        email.isNotBlank() && description.isNotBlank(),
                    modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
                ) {
                    Text(stringResource(R.string.feedback_send))
                }
            }
        }
    }
}
