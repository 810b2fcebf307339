/*
 * Keeps MessagesRepository.Messages as JSON in messages.json; get throws RepositoryException until
 * something is stored.
 */
package dk.lanvenor.app.core.data.storage

import android.content.Context
import dk.lanvenor.app.core.data.repositories.MessagesRepository

class MessagesStorage(context: Context) : FileStorage<MessagesRepository.Messages>(context, "messages.json", MessagesRepository.Messages.serializer())
